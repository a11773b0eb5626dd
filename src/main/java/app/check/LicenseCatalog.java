/*
 * Holds a fixed, class-level table of license entries, built once when the class is initialized.
 * Each entry pairs a LicenseType constant with an array of rules, followed by one integer per
 * entry. Each rule is constructed from a uuid string. LicenseVerifier, ServiceItem, TokenMatcher
 * and LicenseChecker also take an integer, while the SdCardListChecker, AddOnItem and BundleItem
 * kinds take the uuid alone. The class has no methods, so nothing here reads or evaluates the
 * rules. Entries and rules keep exactly the order written in the list.
 */
package app.check;

import com.seldelin.shared.license.LicenseType;

import java.util.Arrays;
import java.util.List;

import items.AddOnItem;
import items.BundleItem;
import items.ServiceItem;
import app.keys.LicenseChecker;
import app.keys.LicenseVerifier;
import app.keys.SdCardListCheckerA;
import app.keys.SdCardListCheckerB;
import app.keys.SdCardListCheckerC;
import app.keys.TokenMatcher;
import license.LicenseEntry;

/**
 * Abstract with no members besides the static table, so it is never instantiated directly and is
 * reached only through its static field.
 */
public abstract class LicenseCatalog {

    /**
     * Arrays.asList returns a fixed-size list backed by its array: set works, but add and remove
     * throw UnsupportedOperationException, and final only blocks reassigning the field. Across all
     * entries, the integers given to TokenMatcher cover 0 to 25 once each, as do those given to
     * LicenseChecker; for example, TokenMatcher 25 is in the second entry and 18 and 19 are in the
     * fifth. LicenseVerifier and ServiceItem integers each cover 0 to 29 once, and the entries'
     * trailing integers are 0 to 5 once each.
     */
    public static final List<LicenseEntry> licenses = Arrays.asList(
            new LicenseEntry(
                    LicenseType.DANEW,

                    new LicenseRule[]{
                    new ServiceItem("0c89b2d9-8d95-4504-aa29-5f3dde73d49b", 1),
                    new LicenseVerifier("8730ab53-e714-4c49-8d77-6ce3046b1785", 2),
                    new ServiceItem("bc6903e1-c3df-4f06-bd3c-bd21825aaa51", 2),
                    new LicenseVerifier("95e8d8cf-03d4-4c2c-8b17-439fdac2af93", 3),
                    new ServiceItem("5ee6dbbf-7234-4ded-bcdf-b2df502b5fb7", 3),
                    new LicenseVerifier("79f14441-9aa8-4aab-9d1d-6d1b8877d843", 4),
                    new ServiceItem("8d76d894-41e2-428f-95b7-4aa13f0d0a53", 4),
                    new LicenseVerifier("52b97136-aad6-4008-8811-51c4ab76b3ac", 5),
                    new ServiceItem("4f6975b4-0c77-40e5-bfad-0cec31649309", 5),
                    new LicenseVerifier("d2b88176-0eb6-4284-9b43-ab16879c4622", 6),
                    new ServiceItem("ead8c06a-6ef7-48b8-977c-509d0ce1a77e", 6),
                    new LicenseVerifier("677ded86-63af-4c3c-805c-1d380cadf854", 7),
                    new ServiceItem("d07b0930-48a8-4979-bbf9-90b0fb76e96f", 7),
                    new LicenseVerifier("18bd695f-fba4-48be-8046-f11d1710cb3e", 8),
                    new ServiceItem("efca8e91-7e60-4ece-87fc-346da9936103", 8),
                    new LicenseVerifier("7cffb80c-c6e7-41f3-9c8e-ff4e7f72b6d3", 0),
                    new SdCardListCheckerA("76fc637c-ff5b-4a23-bd63-8d20c113148d"),
                    new SdCardListCheckerB("cf430fba-f23a-47e7-bd64-6d98d4b07676"),
                    new LicenseVerifier("2b07a8c8-61d3-471e-8ad1-2f49256b9fc0", 9),
                    new ServiceItem("c859e0cb-6997-4719-9e1d-b4f1ed4f7665", 9),
                    new LicenseVerifier("230e6548-27d9-4384-97fe-ef12314f2bf4", 10),
                    new ServiceItem("a9e819c1-0c47-4939-b617-c8c026db6b6b", 10),
                    new LicenseVerifier("1da32f87-fc76-4ff6-95f3-0aff7d6cc413", 11),
                    new ServiceItem("e5465ef4-2639-451f-8905-22cc22f93e65", 11),
                    new LicenseVerifier("6e9e2afb-26ed-4e63-ab85-29a40498b99a", 12),
                    new ServiceItem("549ac685-968b-4b8a-a10d-fb3bbe530550", 12),
                    new SdCardListCheckerC("30931c75-9dbc-432e-9d91-b30985bd72bc"),
                    new LicenseVerifier("1cf43eb5-fcc9-4745-909e-b79f0c7b2f47", 13),
                    new ServiceItem("c800812c-3f0d-490d-8d7a-8799a5629ba9", 13),
                    new LicenseVerifier("780da60f-bcbf-4b4a-a8ae-6f31a62164ee", 14),
                    new ServiceItem("cc45d5aa-51cd-497b-afaf-47d744e00c9c", 14),
                    new LicenseVerifier("833D310B-A014-4FF6-B510-41F1195043ED", 15),
                    new ServiceItem("7cd2f1f4-ee2f-4310-987e-d8999bfc80ca", 15),
                    new LicenseVerifier("6e2bbb3d-949d-4145-bc07-533b5ba68a99", 16),
                    new ServiceItem("0d05a3f6-3075-48af-bdb0-714c7c054170", 16),
                    new LicenseVerifier("b02c77ae-5a31-40ce-9d2c-d8c4cb46d526", 17),
                    new ServiceItem("689408b9-7ea1-455f-a2b4-5cd96038b31e", 17),
                    new LicenseVerifier("fd951d02-09cd-446f-8a40-362d855f167e", 18),
                    new ServiceItem("74274866-9f25-4ee2-9908-224166377bbf", 18),
                    new LicenseVerifier("ce0c4b45-ab2c-44b5-a25d-bd6f53813fc4", 19),
                    new ServiceItem("ae4ff9ca-8798-4e9c-bd6f-edec9aebe19c", 19),
                    new LicenseVerifier("513314a3-5150-4be0-affd-6774f3222852", 20),
                    new ServiceItem("a430358c-8001-46a7-8ab7-ab70770bcb4c", 20),
                    new LicenseVerifier("1006f9fc-8c15-4fe3-b149-7e8b86447da9", 21),
                    new ServiceItem("ff1bd51c-97e2-4a39-be0e-ee335d4618d4", 21),
                    new LicenseVerifier("fe937869-4f48-48af-a2c6-bbe36c7d9f23", 22),
                    new ServiceItem("8da9f23f-bbf9-400e-99e7-bd225ab0c1ae", 22),
                    new LicenseVerifier("2f98f976-e186-415c-8361-0a281c9da553", 23),
                    new ServiceItem("124da0ad-a48e-4614-a437-628ce525f566", 23),
                    new LicenseVerifier("3fe5fc49-f7b5-414e-99d8-437760e4ac60", 24),
                    new ServiceItem("8eee2b44-232e-4f6d-b915-ab82f8152817", 24),
                    new LicenseVerifier("80a86858-43d8-4165-87a4-d921f0481f0b", 25),
                    new ServiceItem("68868315-c7b9-4c55-8d77-524ac3eddabe", 25),
                    new LicenseVerifier("6c7f8d65-0427-4dff-a3fb-d6ea728f6bf7", 26),
                    new ServiceItem("b29af391-1c61-4270-a766-8719e2444277", 26),
                    new LicenseVerifier("b6042907-41a5-46ea-b2a4-7dc9ba84cdeb", 27),
                    new ServiceItem("1a998c65-bf38-4742-af32-3b1f37ed8c6d", 27),
                    new LicenseVerifier("b8159fc8-e580-4fb7-a49d-4feacee0fbc2", 28),
                    new ServiceItem("5a9d4fb4-9936-4621-9a3a-bc53e44c0ec5", 28),
                    new LicenseVerifier("0323d276-e623-41e9-a76f-63b6fe091b86", 29),
                    new ServiceItem("8ec3bedd-1739-41ff-84e3-f63e63640882", 29),

                    new TokenMatcher("83806e28-a8d6-4867-8d84-002aa56b6baf", 0),
                    new LicenseChecker("042789c5-db5e-486c-8c22-468856c46c58", 0),
                    new TokenMatcher("47eb7928-57c4-4cfc-96ee-d355255f4505", 1),
                    new LicenseChecker("9f117346-5c9c-4d84-9372-179ceefac99a", 1),
                    new TokenMatcher("e12928c0-11f0-4409-854d-9aa6ffee6f8b", 2),
                    new LicenseChecker("cd288168-21d8-4016-b5ac-b98fdb078d23", 2),
                    new TokenMatcher("a2ca8576-5f3c-4cad-a266-596de601dfcb", 3),
                    new LicenseChecker("b69c0fdb-266a-4141-8635-cbde6902926c", 3),
                    new TokenMatcher("fd3a31c2-c8e7-4a22-996b-6a1d3bae14ef", 4),
                    new LicenseChecker("b0f3d92a-68c1-4698-96d4-b442b7e6d266", 4),
                    new TokenMatcher("c6957c93-f62e-4005-a5a5-656d6e414b63", 5),
                    new LicenseChecker("bb36bc09-25d2-4330-9e34-d52aa5356034", 5),
                    new TokenMatcher("374de0fe-9d9e-4bed-9a77-ade11623d173", 6),
                    new LicenseChecker("d1717906-7f13-41a2-a81f-f5c203762ec2", 6),
                    new TokenMatcher("b6df1adc-eca4-4375-b18e-630eb8f1e56f", 7),
                    new LicenseChecker("9c19bcc3-a0a9-4c43-be0f-6d21e085eebd", 7),
                    new TokenMatcher("de58a3ec-9989-4d75-8752-ac0c57c0b771", 8),
                    new LicenseChecker("7745441d-106f-421b-93bb-f26b5aa59c22", 8),
                    new TokenMatcher("3f8de281-924d-4466-ba0d-294fceb0ee4b", 9),
                    new LicenseChecker("9075759a-f470-4a9f-a4b9-e95e5289272b", 9),
                    new TokenMatcher("8c50bf0c-8175-4d55-be2e-2d56caf57b67", 10),
                    new LicenseChecker("dba07a4e-1e21-4ecb-8923-2d05d277dac5", 10),
                    new TokenMatcher("fe1a6571-1467-4a2e-867f-fea0663d5f2f", 11),
                    new LicenseChecker("8ee197eb-fdb0-4c80-9d8e-631e62e4b8fd", 11),
                    new TokenMatcher("65ad33a2-71b8-4e7c-a80c-235ae94de7ef", 12),
                    new LicenseChecker("088107a9-566e-43e1-9986-e3601626bc17", 12),
                    new TokenMatcher("a3ec073e-5180-461d-9c9f-41e590e1ea21", 13),
                    new LicenseChecker("44ab69b4-fa27-4041-ba78-72f15bcaf9f3", 13),
                    new TokenMatcher("bc77f1b3-96d8-4dd0-9eec-714eed954eba", 14),
                    new LicenseChecker("e6893f39-8589-49e7-b47c-6bcdaa5c735e", 14),
                    new TokenMatcher("453d2a31-8cec-4023-a1d3-152caeef018d", 15),
                    new LicenseChecker("89d766b3-a15e-4235-9820-d6be47cb5353", 15),
                    new TokenMatcher("baf291ee-8477-457e-b79f-ee4479768083", 16),
                    new LicenseChecker("6358d550-934e-4dde-b9b9-0cb1f997ec6b", 16),
                    new TokenMatcher("52ff752f-8730-4937-8d98-209103bae800", 17),
                    new LicenseChecker("45272063-e251-4a77-8eb1-271e5c00813f", 17)},
                    1
            ),

            new LicenseEntry(
                    LicenseType.UNA,

                    new LicenseRule[]{
                    new TokenMatcher("2fb48c68-c5e1-4e4f-911c-1083e7a730de", 25),
                    new LicenseChecker("6868f9b3-95c7-43f8-ad03-cf8c1f1c6281", 25)},
                    5
            ),

            new LicenseEntry(
                    LicenseType.MOBIHO,

                    new LicenseRule[]{
                    new ServiceItem("f7c77490-de71-4fa2-b64c-0eb927c4a354", 0),
                    new AddOnItem("e09c3050-4449-4b70-a045-2f554d97fccf"),
                    new BundleItem("f6cb2a34-6f1a-4439-b084-b5511a2d5038"),
                    new LicenseChecker("5accb797-6ce1-4f11-9e26-1033728ce99c", 20),
                    new TokenMatcher("2b22b053-5518-4124-84e5-fa53ab85d3ad", 21),
                    new LicenseChecker("2726357f-3ab3-45bd-bb0d-2468325ceae9", 21),
                    new TokenMatcher("de1eee69-3948-4250-9477-59172af43cb2", 22),
                    new LicenseChecker("0209ceea-3ccb-46e9-936c-739e48be366f", 22),
                    new TokenMatcher("935593c5-c58c-43cf-ac07-5d11c14449b3", 23),
                    new LicenseChecker("8257864b-f6f6-4cd4-a78b-a0477ef73811", 23),
                    new TokenMatcher("0d239676-b6ce-43cf-bdef-a09f740b6d54", 24),
                    new LicenseChecker("af1dc973-ee14-47d7-ab90-dc568540f4b1", 24)},
                    4
            ),

            new LicenseEntry(
                    LicenseType.DALTONER,

                    new LicenseRule[]{
                    new LicenseVerifier("a526f8d2-fef2-427f-9502-6af33bee7c9e", 1)},
                    0
            ),

            new LicenseEntry(
                    LicenseType.DIGITAL_SENIOR,

                    new LicenseRule[]{
                    new TokenMatcher("a115208a-a262-4039-8057-fa29052408bf", 18),
                    new LicenseChecker("6c0029d4-b0cc-4c6e-8447-ca89776cd116", 18),
                    new TokenMatcher("e7bfb3e9-3ba9-4ae5-aa52-0f02172a9c95", 19)},
                    2
            ),

            new LicenseEntry(
                    LicenseType.SELDELIN,

                    new LicenseRule[]{
                    new LicenseChecker("6f00bd7e-5977-43ed-8201-77fd2e9b6ea4", 19),
                    new TokenMatcher("38dc480c-0470-4be8-bc26-8326ca2f15e2", 20)},
                    3
            )
    );
}
